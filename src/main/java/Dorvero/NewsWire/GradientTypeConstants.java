package Dorvero.NewsWire;

/**
 * Values used for the GradientType property
 *
 */
public class GradientTypeConstants
{
    /** No gradient fill */
    public final static int None = 0;

    /** Horizontal gradient fill */
    public final static int Horizontal = 1;

    /** Vertical gradient fill */
    public final static int Vertical = 2;
}
