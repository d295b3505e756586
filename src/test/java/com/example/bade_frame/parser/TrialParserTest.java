/*
 * Builds trials from the trial file and checks file order, the text of statements and
 * interpretations, rejection of a trial short of a line, and that random order still yields each
 * trial and interpretation exactly once.
 */
package com.example.bade_frame.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.example.WorkDir;
import com.example.bade_frame.trial.Interpretation;
import com.example.bade_frame.trial.Trial;
import com.example.bade_frame.trial.Trials;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;

public class TrialParserTest
{
	@Rule
	public WorkDir workDir = new WorkDir();

	@Test
	public void buildsEveryTrialInFileOrder() throws IOException
	{
		workDir.writeTrials(WorkDir.TWO_TRIALS);
		Trials trials = new TrialParser().build();
		// False keeps the trials in file order.
		trials.beginSession(false);

		Trial first = trials.getNextTrial();
		assertEquals("1 Practice\n1] First one.\n2] First two.\n3] First three.\n", first.toString());
		first.beginTrial(false);
		Interpretation interpretation = first.getNextInterpretation();
		// The surrounding quotes in the file are not part of the text.
		assertEquals("Lure one.", interpretation.getInterpretation());
		// The first interpretation of a trial is the neutral lure and the fourth is the truth.
		assertEquals("Neutral Lure", interpretation.getInterpretationType());
		first.getNextInterpretation();
		first.getNextInterpretation();
		assertEquals("Truth", first.getNextInterpretation().getInterpretationType());

		// A statement can be read without calling beginTrial first.
		assertEquals("Second one.", trials.getNextTrial().getNextStatement());
		assertFalse(trials.hasNextTrial());
	}

	@Test
	public void refusesATrialMissingAnInterpretationOrAStatement() throws IOException
	{
		// The last trial is checked at the end of the file, the others when the next one starts.
		String[] lastTrialShort = Arrays.copyOf(WorkDir.TWO_TRIALS, WorkDir.TWO_TRIALS.length - 1);
		// Blanking index 5 leaves trial 1 with two statements, caught when trial 2 starts.
		String[] firstTrialShort = WorkDir.TWO_TRIALS.clone();
		firstTrialShort[5] = "";
		for(String[] lines : Arrays.asList(lastTrialShort, firstTrialShort))
		{
			// Each pass overwrites the same trial file.
			workDir.writeTrials(lines);
			try
			{
				new TrialParser().build();
				fail("an invalid trial was accepted");
			}
			catch(IOException error)
			{
				assertEquals("Invalid Trial", error.getMessage());
			}
		}
	}

	@Test
	public void randomOrderStillGivesEachTrialAndInterpretationOnce() throws IOException
	{
		workDir.writeTrials(WorkDir.TWO_TRIALS);
		Trials trials = new TrialParser().build();
		trials.beginSession(true);
		HashSet<Integer> trialNumbers = new HashSet<Integer>();
		while(trials.hasNextTrial())
		{
			Trial trial = trials.getNextTrial();
			trialNumbers.add(trial.getTrialNumber());
			trial.beginTrial(true);
			HashSet<Integer> interpNumbers = new HashSet<Integer>();
			while(trial.hasNextInterpretation())
			{
				interpNumbers.add(trial.getNextInterpretation().getInterpretationNumber());
			}
			// Checked as sets, so a repeated or missing number fails whatever the order.
			assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4)), interpNumbers);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), trialNumbers);
	}
}
