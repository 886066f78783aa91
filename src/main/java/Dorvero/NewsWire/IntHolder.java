package Dorvero.NewsWire;

/**
 * Mutable int box that lets a helper hand back a second result through its argument.
 */
class IntHolder
{
	int value;
	
	IntHolder(int value)
	{ this.value = value; }
	
}

// end of Dorvero.NewsWire.IntHolder.java
