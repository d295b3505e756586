/*
 * Reads the trial-definition file from the working directory and turns it into a Trials
 * collection. build walks the lines with a small state machine: a TRIAL line starts a new trial,
 * and a STATEMENT or INTERPRETATION line sets what the following text lines are added as. Each
 * finished trial must pass Trial.isValid, or the whole build fails with an IOException.
 */
package com.example.bade_frame.parser;

import com.example.Constants;
import com.example.bade_frame.trial.Trial;
import com.example.bade_frame.trial.Trials;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class TrialParser 
{
	public enum ParserState
	{
		INIT,
		NEW_TRIAL,
		PARSE_STATEMENT,
		PARSE_INTERPRETATION;

	}
	
	private static final String COMMENT_FLAG = "/";
	private static final String TRIAL_FLAG = "TRIAL";
	private static final String TRIAL_DATA_SEPARATOR = "_";
	private static final String STATEMENT_FLAG = "STATEMENT";
	private static final String INTERPRETATION_FLAG = "INTERPRETATION";
	private ParserState state = ParserState.INIT;
	
	public Trials build() throws IOException
	{
		int interpCount = 1;
		Trials trials = new Trials();
		Trial trial = null;
		
		String configFile = System.getProperty("user.dir") + Constants.CONFIG_FILE;
		
		ArrayList<String> lines = readFile(configFile);
		
		for(String line : lines)
		{
			// Empty lines are skipped, and a slash marks a comment only in the first position; a
			// slash later in the line is kept as text.
			if(!line.isEmpty())
			{
				// Check For Comment
				if(line.indexOf(COMMENT_FLAG) != 0)
				{
					if(line.contains(TRIAL_FLAG))
					{
						// Add Trial
						if(trial != null)
						{
							// A trial is checked only when the next TRIAL line or the end of the
							// file closes it.
							if(trial.isValid())
							{
								trials.addTrial(trial);
							}
							else
							{
								throw new IOException("Invalid Trial");
							}
						}
						
						trial = new Trial();
						line = line.replace(TRIAL_FLAG, "");
						line = line.trim();
						// For example, the line TRIAL 3_Neutral becomes 3_Neutral and splits into
						// number 3 and type Neutral; a missing separator or a non-numeric number
						// throws a runtime exception.
						String[] trialData = line.split(TRIAL_DATA_SEPARATOR);
						trial.setTrialNumber(Integer.parseInt(trialData[0]));
						trial.setTrialType(trialData[1]);

						state = ParserState.NEW_TRIAL;
					}
					else if(line.contains(STATEMENT_FLAG))
					{
						state = ParserState.PARSE_STATEMENT;
					}
					else if(line.contains(INTERPRETATION_FLAG))
					{
						state = ParserState.PARSE_INTERPRETATION;
						// Numbering restarts at 1 for each block, so the first four lines become
						// interpretations 1 to 4, the numbers that select their type.
						interpCount = 1;
					}
					else 
					{
						line = line.replace("\"", "");
						
						if(state == ParserState.PARSE_STATEMENT)
						{
							trial.addStatement(line);
						}

						if(state == ParserState.PARSE_INTERPRETATION)
						{
							trial.addInterpretation(line, interpCount++);
						}

					}
				}
			}
		}
		
		// With no TRIAL line at all there is no trial, which is refused as invalid.
		if(trial != null && trial.isValid())
		{
			trials.addTrial(trial);
		}
		else
		{
			throw new IOException("Invalid Trial");
		}
		
		return trials;
	}
	
	/**
	 * Throws an IOException on any read failure, which build passes on.
	 */
	private ArrayList<String> readFile(String filename) throws IOException
	{
		ArrayList<String> records = new ArrayList<String>();
		try(BufferedReader reader = new BufferedReader(new FileReader (filename)))
		{
			String         line = null;
		    
			while( ( line = reader.readLine() ) != null )
		    {
		    	records.add(line);
		    }

			return records;	
		}
		catch (Exception e)
		{
			System.err.format("Exception occurred trying to read '%s'.", filename);
		    e.printStackTrace();
		    throw new IOException("Could not read " + filename, e);
		}
	    
	}
}
