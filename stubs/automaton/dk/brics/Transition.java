/* Stand-in for the project's modified copy of dk.brics.automaton: hands each call on to the
 * library dk.brics.automaton. */
package automaton.dk.brics;

public class Transition {

	final dk.brics.automaton.Transition transition;

	Transition(dk.brics.automaton.Transition transition) {
		this.transition = transition;
	}

	public Transition(char c, State to) {
		this(new dk.brics.automaton.Transition(c, to.state));
	}

	public char getMin() {
		return transition.getMin();
	}

	public char getMax() {
		return transition.getMax();
	}
}
