package c8e.l;

/**
 * Anchor for the tool's images: IconRegistry loads image/<name>.gif relative to this class.
 */
public class r {
}
