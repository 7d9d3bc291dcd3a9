/*
 * Supplies an automaton for an expression string; lookups may fail with IOException.
 */
package automaton.dk.brics;

import java.io.IOException;

public interface AutomatonProvider
{
	public Automaton getAutomaton (String expression) throws IOException;
}
