package mp.lib.model;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the processor for card payments (billing type 4); the flow is s's.
 */
public class i extends s {
}
