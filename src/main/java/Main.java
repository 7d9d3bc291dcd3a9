/*
 * Builds a cyclic automaton from the pattern argument over a fixed four-letter alphabet and writes
 * two automaton files.
 */
import automaton.CyclicAutomaton;

public class Main {

	public static void main(String[] args) throws Exception {
		
		if (args.length != 3) {
			System.out.println("The program requires three arguments: the pattern and "
					+ "the two filenames for the two automata.");
			return;
		}
				
		//Suppose the hidden strings always fit in this alphabet
		Character[] hidden_alphabet = new Character[]{'A', 'C', 'G', 'T'};
		
		CyclicAutomaton automaton1 = new CyclicAutomaton(args[0], hidden_alphabet);
		// The first file receives the cyclic automaton, the second its non-cyclic counterpart.
		automaton1.printToFile(args[1], args[2], hidden_alphabet);
	}
}
