package automaton;

import automaton.dk.brics.Automaton;
import automaton.dk.brics.RegExp;
import automaton.dk.brics.State;
import automaton.dk.brics.Transition;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* Cyclic automaton */
public class CyclicAutomaton extends Automaton {

	static final long serialVersionUID = 1L;
	/* Alphabet */
	Set<Character> alphabet = new HashSet<Character>();
	/* Regular expression the automaton is built from. */
	String reg;
	/* Map state number to state.*/
	Map<Integer, State> stateNumber;
	
	/* Constructor given a regular expression and the hidden sub-alphabet as input.
	 *  It generates the corresponding cyclic automaton that is a DFA
	 * */
	public CyclicAutomaton(String pattern, Character[] hidden_alphabet) {
		super();
		
		// Add the alphabet
		for (char c : hidden_alphabet)
			alphabet.add(c);
		
		reg = "(";
		for (char c : hidden_alphabet)
			reg += c + "|";
		// Yields "(A|C|G|T)*(pattern)": the substring drops the trailing "|". Needs a non-empty
		// alphabet.
		reg = reg.substring(0, reg.length() - 1) + ")*(" + pattern + ")";			
				
		// Only the initial state is adopted; every other state is reached through its transitions.
		setInitialState(new RegExp(reg).toAutomaton().getInitialState());
		determinize();
		// Must run after determinize, because the rewiring takes the single target of each
		// initial-state step.
		toCyclicAutomaton();
		stateNumber = new HashMap<Integer, State>();
		
		// Only live states get a number entry.
		for (State q : getLiveStates())
			stateNumber.put(q.getNumber(), q);
	}

	private void toCyclicAutomaton() {
		State q0 = getInitialState();
		
		for (State q : getAcceptStates()) {
			
			// We put this set in order to make a copy of transitions (since we cannot modify q's during the iteration)
			Set<Transition> transitions = new HashSet<Transition>();
			for (Transition e : q.getTransitions()) {		
				for (int i = e.getMin(); i <= e.getMax(); i++) {
					// An accepting state takes the initial state's target for each character it
					// already had, so reading continues as if a new match began.
					transitions.add(new Transition((char) i, q0.step((char) i)));
				}
			}
			// Replaces, rather than adds to, the accepting state's transitions.
			q.setTransitions(transitions);
		}		
		// We call this method so that the determinization is kept.
		restoreInvariant();
	}
	
	// Given a state q, return the set of live state that use x to goto q.
	// Characters outside the hidden alphabet yield an empty set.
	Set<State> accessibleStates(State q, char x) {
		Set<State> accessible = new HashSet<State>();
		Set<State> states = getLiveStates();

		// Predecessors are collected only for characters in the hidden alphabet.
		if (alphabet.contains(x)) {  //  x is an hidden character 
			// all states with x-edge to q
			for (State q_prime : states) {
				if (q_prime.step(x).equals(q))
					accessible.add(q_prime);
			}				
		}
		return accessible;
	}

	// Given a state q, return the set of live state that use x to goto q.
	Set<State> accessibleStatesOLD(State q, char x) {
		Set<State> accessible = new HashSet<State>();
		Set<State> states = getLiveStates();

		if (alphabet.contains(x)) {  //  x is an hidden character 
			// all states with x-edge to q
			for (State q_prime : states) {
				if (q_prime.step(x).equals(q))
					accessible.add(q_prime);
			}				
		} else { // x is part of the regular expression and not in the hidden alphabet
			if (q.equals(getInitialState()))
				accessible = states;
		}
		return accessible;
	}

	// Map from state and position (list) to set of states.
	public List<List<Set<State>>> accessibleStates(Character[] hidden_alphabet) {
		List<List<Set<State>>> accessible = new ArrayList<List<Set<State>>>();

		// Add states
		for (int i = 0; i < getNumberOfStates(); i++) {

			// The outer index is the state number; the inner index is the position of x in
			// hidden_alphabet.
			State q = stateNumber.get(i);
			List<Set<State>> q_set = new ArrayList<Set<State>>();

			for (char x : hidden_alphabet) {
				q_set.add(accessibleStates(q, x));
			}
			accessible.add(q_set);
		}

		return accessible;
	}

	public Set<Character> getAlphabet() {
		return alphabet;
	}
	
	public Map<Integer, State> getStateNumber() {
		return stateNumber;
	}

	public void draw(String filename) throws IOException, InterruptedException {		

		// First draw the cyclic automaton
		draw(filename + "-C.dot", this);

		// Generate the corresponding automaton (non cyclic)
		Automaton dfa = new RegExp(reg).toAutomaton();
		dfa.determinize();
		draw(filename + "-A.dot", dfa);
	}
	
	void draw(String filename, Automaton automata) throws IOException, InterruptedException {
		
		FileWriter fstream = new FileWriter(filename);
		BufferedWriter out = new BufferedWriter(fstream);		
		out.write(automata.toDot());
		out.close();
		fstream.close();
		
		// With -O, dot writes the SVG next to the input, named after it. Stderr is drained before
		// waitFor so a full pipe cannot block the process.
		Process proc = Runtime.getRuntime().exec((new String[] {"dot", "-Tsvg", "-O" , filename}));
		String s = null;
		BufferedReader stdError = new BufferedReader(new 
				InputStreamReader(proc.getErrorStream()));
		while ((s = stdError.readLine()) != null) {
			System.out.println(s);
		}
		proc.waitFor();
	}

	public String getTransitions() {
		StringBuilder s = new StringBuilder();

		// Add states
		for (State q : getLiveStates()) {			
			s.append("State " + q.getNumber());
			if (q==getInitialState())
				s.append(" initial");
			if (getAcceptStates().contains(q))
				s.append(" accept");
			s.append(":\n");
						
			for (char c : alphabet) {
				// A character may have no transition from q, so step can return null.
				if (q.step(c)!=null)
				s.append("+ " + c + " -> " + q.step(c).getNumber() +"\n" );					
			}
		}
		return s.toString();
	}

	private void printToFile(String filename, Automaton automata, 
			Character[] hidden_alphabet) throws IOException {
		
		FileWriter fstream = new FileWriter(filename);
		BufferedWriter out = new BufferedWriter(fstream);
		// Format: the initial state, then accept states on one line, then a header of characters,
		// then one row per state.
		String n = Integer.toString(automata.getInitialState().getNumber());
		out.write(n + "\n");
		
		for (State s : automata.getAcceptStates()) {
			n = Integer.toString(s.getNumber());
			out.write(n + " ");						
		}
		out.write("\n");
		
		// Print alphabet line
		out.write(" ");
		for (Character c : hidden_alphabet)
			out.write(" " + c);
		out.write("\n");	
		
		for (State s : automata.getStates()) {
			n = Integer.toString(s.getNumber());						
			out.write(n);	
			
			for (Character c : hidden_alphabet) {
				// Every state needs a transition on every listed character.
				int nextstate = s.step(c).getNumber();
				out.write(" " + nextstate);	
			}
			out.write("\n");	
		}
	
		out.close();
		fstream.close();			
	}
	
	
	/* Print the cyclic automaton to file and also print the (non-cyclic) automaton that
	 * is used to compute the accessible state map. */
	
	public void printToFile(String filename1, String filename2,  
			Character[] hidden_alphabet) throws IOException {

		// First print the cyclic automaton
		printToFile(filename1, this, hidden_alphabet);		
		// Generate the corresponding automaton (non cyclic)
		Automaton dfa = new RegExp(reg).toAutomaton();
		dfa.determinize();

		printToFile(filename2, dfa, hidden_alphabet);	
		
	}
	
}
