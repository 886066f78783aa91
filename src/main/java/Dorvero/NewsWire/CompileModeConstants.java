package Dorvero.NewsWire;

/**
 * Values used for the CompileMode property
 *
 */
public class CompileModeConstants
{
    /** Direct compile mode */
    public final static int Direct = 0;

    /** Cooperative compile mode */
    public final static int Cooperative = 1;
}
