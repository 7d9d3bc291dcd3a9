/*
 * Checks CyclicAutomaton built for ATA over A, C, G, T through its text listing, its per-state
 * predecessor sets and its drawn files. JUnit builds a fresh instance, and so a fresh automaton,
 * for each test. The helpers turn State sets into number sets so results compare without State
 * identity.
 */
package automaton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import automaton.dk.brics.State;

public class CyclicAutomatonTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Character[] alphabet = new Character[] {'A', 'C', 'G', 'T'};
	CyclicAutomaton automaton = new CyclicAutomaton("ATA", alphabet);

	@Test
	public void listsStatesWithMarksAndTransitions() {
		String listing = automaton.getTransitions();
		assertTrue(listing.contains("State 0 initial:\n"));
		assertTrue(listing.contains("State 1:\n"));
		assertTrue(listing.contains("State 2:\n"));
		// Cuts out the accept state's block, from its heading up to the next State heading.
		String accept = listing.substring(listing.indexOf("State 3 accept:\n")).split("State ")[1];
		assertTrue(accept.contains("+ A -> 1\n"));
		assertTrue(accept.contains("+ T -> 0\n"));
		// Splitting on the transition marker counts transitions: 4 states times 4 letters gives
		// 16, one per state and letter.
		assertEquals(16, listing.split("\\+ ").length - 1);
	}

	@Test
	public void accessibleStatesAreThePredecessorsOnHiddenCharactersOnly() {
		// The outer index is the target state and the inner one the letter's position in the
		// alphabet, so get(0).get(3) is state 0 on T.
		List<List<Set<State>>> accessible = automaton.accessibleStates(alphabet);
		// Into state 1 on A; into the initial state on T, the accept state among them.
		assertEquals(numbers(0, 1, 3), numbersOf(accessible.get(1).get(0)));
		assertEquals(numbers(0, 2, 3), numbersOf(accessible.get(0).get(3)));
		// A letter that no transition uses yields an empty set.
		assertTrue(automaton.accessibleStates(new Character[] {'X'}).get(0).get(0).isEmpty());
	}

	@Test
	public void drawWritesDotAndSvgFilesOfBothAutomata() throws Exception {
		String name = new File(folder.getRoot(), "x").getPath();
		automaton.draw(name);
		for (String suffix : new String[] {"-C.dot.svg", "-A.dot.svg"})
			assertTrue(new File(name + suffix).length() > 0);
		String cyclic = new String(Files.readAllBytes(new File(name + "-C.dot").toPath()));
		String plain = new String(Files.readAllBytes(new File(name + "-A.dot").toPath()));
		assertTrue(cyclic.contains("3 -> 1 [label=\"A\"]"));
		assertTrue(cyclic.contains("3 -> 0 [label=\"T\"]"));
		assertTrue(plain.contains("3 -> 2 [label=\"T\"]"));
	}

	Set<Integer> numbers(Integer... numbers) {
		return new HashSet<Integer>(Arrays.asList(numbers));
	}

	Set<Integer> numbersOf(Set<State> states) {
		Set<Integer> numbers = new HashSet<Integer>();
		for (State q : states)
			numbers.add(q.getNumber());
		return numbers;
	}
}
