/* Stand-in for the project's modified copy of dk.brics.automaton: hands each call on to the
 * library dk.brics.automaton. */
package automaton.dk.brics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class State {

	/* One library state always gives the same State. */
	private static final Map<dk.brics.automaton.State, State> states = new HashMap<dk.brics.automaton.State, State>();

	final dk.brics.automaton.State state;
	/* Set by Automaton in the order of its states. */
	int number;

	private State(dk.brics.automaton.State state) {
		this.state = state;
	}

	static State of(dk.brics.automaton.State s) {
		if (s == null)
			return null;
		if (!states.containsKey(s))
			states.put(s, new State(s));
		return states.get(s);
	}

	public State step(char c) {
		return of(state.step(c));
	}

	public Set<Transition> getTransitions() {
		Set<Transition> transitions = new HashSet<Transition>();
		for (dk.brics.automaton.Transition t : state.getTransitions())
			transitions.add(new Transition(t));
		return transitions;
	}

	/* Replaces the transitions of the state in the library's automaton. */
	public void setTransitions(Set<Transition> transitions) {
		state.getTransitions().clear();
		for (Transition t : transitions)
			state.addTransition(t.transition);
	}

	public int getNumber() {
		return number;
	}
}
