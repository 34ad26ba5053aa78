package mp.lib.model;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the processor for the other billing types; the flow is s's.
 */
public class y extends s {
}
