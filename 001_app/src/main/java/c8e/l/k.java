package c8e.l;

/**
 * Anchor for the context help table: helpContext.properties is loaded relative to this class.
 */
public class k {
}
