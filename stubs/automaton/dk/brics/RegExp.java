/* Stand-in for the project's modified copy of dk.brics.automaton: hands each call on to the
 * library dk.brics.automaton. */
package automaton.dk.brics;

public class RegExp {

	final dk.brics.automaton.RegExp regExp;

	public RegExp(String s) {
		regExp = new dk.brics.automaton.RegExp(s);
	}

	public Automaton toAutomaton() {
		return new Automaton(regExp.toAutomaton());
	}
}
