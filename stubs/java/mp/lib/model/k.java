package mp.lib.model;

/**
 * Stand-in for the payment library's internals (billing, not rebuilt): the processor for direct carrier billing (billing type 1); the flow is s's.
 */
public class k extends s {
}
