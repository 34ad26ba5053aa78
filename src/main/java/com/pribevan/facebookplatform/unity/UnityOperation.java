/*
 * Packs a message for Unity and sends it to object UJFBObject, method MsgReceiver. Name Login,
 * target 1 and params {a, b} give Login@@@1@@@a###b; a null or empty array gives Login@@@1@@@.
 */
package com.pribevan.facebookplatform.unity;

import com.unity3d.player.UnityPlayer;
import com.pribevan.facebookplatform.core.plugin.OperationBase;

public class UnityOperation extends OperationBase
{
	public void SendMessage(String name,String target, String[] param)
	{
		
		String unityMsg = "";
		
		if(param != null)
		{
			String v = "";
			for(int i = 0; i < param.length; i ++)
			{
				if(i == 0)
				{
					v = v + param[i];
				}
				else
				{
					v = v + DELIMITER_V + param[i];
				}
			}
			
			unityMsg = unityMsg + v;
		}
		
		UnityPlayer.UnitySendMessage("UJFBObject","MsgReceiver",name + DELIMITER + target + DELIMITER + unityMsg);
		
	}
	
}
