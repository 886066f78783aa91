package Dorvero.NewsWire;

/**
 * Values used for the DisplayEffect property
 *
 */
public class DisplayEffectConstants
{
    /** No visual effect */
    public final static int None = 0;

    /** Growing effect */
    public final static int Growing = 1;

    /** Shaking effect */
    public final static int Shaking = 2;

    /** Checkerboard effect */
    public final static int Checkerboard = 3;
}
