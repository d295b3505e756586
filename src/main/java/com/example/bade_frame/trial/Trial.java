/*
 * One trial: its number and type, statements handed out in file order, interpretations keyed by
 * number and handed out in a per-trial sequence, and the responses recorded while it runs. The
 * parser fills it and checks isValid. The session then calls beginTrial, getNextStatement and
 * getNextInterpretation step forward cursors, and getState captures the statement cursor for each
 * response.
 */
package com.example.bade_frame.trial;

import com.example.bade_frame.response.TrialResponse;
import com.example.bade_frame.response.UserResponse;
import com.example.bade_frame.response.state.TrialState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class Trial 
{
	private static final int STATEMENT_MAX = 3;
	private static final int INTERPRETATION_MAX = 4;
	private static final int INVALID_TRIAL_NUMBER = -1;
	
	private int trialNumber = INVALID_TRIAL_NUMBER;
	private String trialType = "";
	private ArrayList<String> statements;
	/**
	 * Counts the statements already handed out; getState reports it, so it is 0 before the first
	 * getNextStatement.
	 */
	private int currStatementIndex = 0;
	private HashMap<Integer, Interpretation> interpretations;
	private ArrayList<Integer> interpSequence;
	private int interpSequenceIndex = 0;
	
	private TrialResponse trialResponse;
	
	
	public Trial()
	{
		statements = new ArrayList<String>();
		interpretations = new HashMap<Integer, Interpretation>();
		trialResponse = new TrialResponse();
	}
	
	public int getTrialNumber()
	{
		return trialNumber;
	}
	
	public TrialState getState()
	{
		return new TrialState(trialNumber, trialType, currStatementIndex);
	}
	
	public void addUserResponse(UserResponse response)
	{
		trialResponse.addUserResponse(response);
	}
	
	public TrialResponse getTrialResponse()
	{
		return trialResponse;
	}
	
	/**
	 * Must run before getNextInterpretation, which reads interpSequence; it also resets that
	 * cursor so the interpretations can be handed out again.
	 */
	public void beginTrial(boolean randomInterps)
	{
		interpSequenceIndex = 0;
		
		// Set Sequence to match the interpretation list order.
		interpSequence = new ArrayList<Integer>();
		// Keys 1 to size are used, which matches how the parser numbers interpretations 1, 2, 3,
		// 4.
		for(int i=1; i <= interpretations.size(); i++)
		{
			interpSequence.add(i);
		}
		
		if(randomInterps)
		{
			// Randomize order of the interpretations for the trial
			long seed = System.nanoTime();
			Collections.shuffle(interpSequence,new Random(seed));
		}
	}
	
	public boolean hasNextInterpretation()
	{
		if(interpSequenceIndex < interpretations.size())
		{
			return true;
		}
		
		return false;
	}
	
	public Interpretation getNextInterpretation()
	{
		if(interpSequenceIndex >= interpretations.size())
		{
			return null;
		}
		
		int interpIndex = interpSequence.get(interpSequenceIndex);
		Interpretation nextInterpretation = interpretations.get(interpIndex);
		interpSequenceIndex++;
		return nextInterpretation;
	}
	
	public boolean hasNextStatement()
	{
		// Compares with the fixed maximum rather than the list size; isValid makes the two equal,
		// at 3, for any accepted trial.
		if(currStatementIndex < STATEMENT_MAX)
		{
			return true;
		}
		
		return false;
	}
	
	public String getNextStatement()
	{
		if(currStatementIndex >= STATEMENT_MAX)
		{
			return "";
		}
		
		String nextStatement = statements.get(currStatementIndex);
		currStatementIndex++;
		return nextStatement;
	}
	
	public void addStatement(String statement) throws IOException
	{
		if(statements.size() > STATEMENT_MAX)
		{
			throw new IOException("Exceeded Maximum Statement per Trial");
		}
		
		statements.add(statement);
	}
	
	public void addInterpretation(String interpretation, int interpNumber) throws IOException
	{
		if(interpretations.size() > INTERPRETATION_MAX)
		{
			throw new IOException("Exceeded Maximum Interpretations per Trial");
		}
		
		interpretations.put(interpNumber, new Interpretation(interpNumber, interpretation));
	}
	
	public void setTrialNumber(int trialNumber)
	{
		this.trialNumber = trialNumber;
	}
	
	public void setTrialType(String trialType)
	{
		this.trialType = trialType;
	}
	
	public boolean isValid()
	{
		// Requires exactly four interpretations and three statements, plus a set number and a
		// non-empty type.
		return ((interpretations.size() == INTERPRETATION_MAX)
			&& (statements.size() == STATEMENT_MAX)
			&& (trialNumber != INVALID_TRIAL_NUMBER)
			&& (!trialType.isEmpty())	
				);
	}
	
	@Override
	public String toString()
	{
		String trialAsString = trialNumber + " " + trialType + "\n";
		int count = 1;
		for(String statement : statements)
		{
			trialAsString += (count++) + "] " + statement + "\n";
		}
		
		return trialAsString;
	}
}
