/* Stand-in for the project's modified copy of dk.brics.automaton: hands each call on to the
 * library dk.brics.automaton. */
package automaton.dk.brics;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class Automaton {

	static {
		// Makes the library's getStates() breadth-first from the initial state in character
		// order, so that state numbers are the same on every run.
		System.setProperty("dk.brics.automaton.debug", "true");
	}

	final dk.brics.automaton.Automaton automaton;

	public Automaton() {
		this(new dk.brics.automaton.Automaton());
	}

	Automaton(dk.brics.automaton.Automaton automaton) {
		this.automaton = automaton;
	}

	public void setInitialState(State s) {
		automaton.setInitialState(s.state);
	}

	public State getInitialState() {
		return wrap(Collections.singleton(automaton.getInitialState())).iterator().next();
	}

	public void determinize() {
		automaton.determinize();
	}

	public void restoreInvariant() {
		automaton.restoreInvariant();
	}

	public int getNumberOfStates() {
		return automaton.getNumberOfStates();
	}

	public String toDot() {
		return automaton.toDot();
	}

	public Set<State> getStates() {
		return wrap(automaton.getStates());
	}

	public Set<State> getAcceptStates() {
		return wrap(automaton.getAcceptStates());
	}

	public Set<State> getLiveStates() {
		return wrap(automaton.getLiveStates());
	}

	/* Numbers the states 0..n-1 in the order of the library's getStates(), as toDot() does. */
	private Set<State> wrap(Set<dk.brics.automaton.State> states) {
		int number = 0;
		for (dk.brics.automaton.State s : automaton.getStates())
			State.of(s).number = number++;
		Set<State> wrapped = new LinkedHashSet<State>();
		for (dk.brics.automaton.State s : states)
			wrapped.add(State.of(s));
		return wrapped;
	}
}
