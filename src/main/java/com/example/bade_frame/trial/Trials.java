/*
 * Holds trials keyed by trial number and hands them out in a session sequence, either in number
 * order or shuffled.
 */
package com.example.bade_frame.trial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class Trials 
{
	private HashMap<Integer, Trial> trials;
	private ArrayList<Integer> trialSequence;
	private int trialSequenceIndex = 0;
	
	public Trials()
	{
		trials = new HashMap<Integer, Trial>();
	}
	
	public void addTrial(Trial trial)
	{
		// A second trial with the same number replaces the first.
		trials.put(trial.getTrialNumber(), trial);	
	}
	
	public void beginSession(boolean randomTrials)
	{
		trialSequenceIndex = 0;
		
		// Set Sequence to match the trials list order.
		trialSequence = new ArrayList<Integer>();
		// The sequence holds 1 to size, so trial numbers must run from 1 to n; a number outside
		// that range is never handed out, and a missing one gives null.
		for(int i=1; i <= trials.size(); i++)
		{
			trialSequence.add(i);
		}
		
		if(randomTrials)
		{
			// Randomize order of the trials for the session
			long seed = System.nanoTime();
			Collections.shuffle(trialSequence, new Random(seed));
		}
	}
	
	public boolean hasNextTrial()
	{
		if(trialSequenceIndex < trials.size())
		{
			return true;
		}

		return false;
	}
	
	public Trial getNextTrial()
	{
		if(trialSequenceIndex >= trials.size())
		{
			return null;
		}
		
		int trialIndex = trialSequence.get(trialSequenceIndex);
		Trial currTrial = trials.get(trialIndex);
		trialSequenceIndex++;
		return currTrial;
	}
	
}
