/*
 * Records ratings for two trials the way the app does, in random order, then logs them twice and
 * checks that the file holds two full blocks, each sorted by trial number.
 */
package com.example.bade_frame.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.WorkDir;
import com.example.bade_frame.parser.TrialParser;
import com.example.bade_frame.response.UserResponse;
import com.example.bade_frame.response.state.InterpretationState;
import com.example.bade_frame.trial.Interpretation;
import com.example.bade_frame.trial.Trial;
import com.example.bade_frame.trial.Trials;
import com.example.config_frame.BADEConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class BADELoggerTest
{
	@Rule
	public WorkDir workDir = new WorkDir();

	@Test
	public void appendsABlockOfRowsByTrialNumber() throws IOException
	{
		workDir.writeTrials(WorkDir.TWO_TRIALS);
		Trials trials = new TrialParser().build();
		BADEConfig config = new BADEConfig("S01", true, true);
		// Three presses per trial, recorded as BADEApp does, in a random session order.
		trials.beginSession(true);
		while(trials.hasNextTrial())
		{
			Trial trial = trials.getNextTrial();
			trial.beginTrial(true);
			HashMap<Integer, InterpretationState> interpStates = new HashMap<Integer, InterpretationState>();
			while(trial.hasNextInterpretation())
			{
				Interpretation interpretation = trial.getNextInterpretation();
				int number = interpretation.getInterpretationNumber();
				// The rating is number / 2, so interpretation 1 logs 0.5 and interpretation 4 logs
				// 2.0.
				interpStates.put(number, new InterpretationState(interpretation, number / 2f));
			}
			while(trial.hasNextStatement())
			{
				trial.getNextStatement();
				// One response per statement, taken after that statement is shown, all sharing the
				// same rating map.
				trial.addUserResponse(new UserResponse(trial.getState(), interpStates));
			}
		}

		// Each logger appends to the file rather than replacing it.
		new BADELogger(trials, config).log();
		new BADELogger(trials, config).log();

		List<String> log = workDir.readLog();
		assertEquals("S01", log.get(0));
		assertTrue(log.get(1).startsWith("Logged at "));
		assertEquals("trial,trial_type,stmnt_type,int_num,int_type,rating", log.get(2));
		assertEquals("1,Practice,1,1,Neutral Lure,0.5", log.get(3));
		assertEquals("1,Practice,3,4,Truth,2.0", log.get(14));
		assertEquals("2,Ambiguous,1,1,Neutral Lure,0.5", log.get(15));
		assertEquals("2,Ambiguous,3,4,Truth,2.0", log.get(26));
		// The second log comes after the first and holds every row again.
		assertEquals("S01", log.get(27));
		assertEquals("1,Practice,1,1,Neutral Lure,0.5", log.get(30));
		// Two blocks of 27 lines each.
		assertEquals(54, log.size());
	}
}
