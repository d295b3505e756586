/*
 * Appends one session's ratings to a CSV log in the working directory: a header with the subject
 * id and time, then one row per interpretation of every recorded response. A logger writes only
 * once, because log closes the writer even on failure, so a retry needs a new logger.
 */
package com.example.bade_frame.logger;

import com.example.Constants;
import com.example.bade_frame.response.TrialResponse;
import com.example.bade_frame.response.UserResponse;
import com.example.bade_frame.response.state.InterpretationState;
import com.example.bade_frame.trial.Trial;
import com.example.bade_frame.trial.Trials;
import com.example.config_frame.BADEConfig;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BADELogger 
{
	private Trials trials;
	private BufferedWriter out = null;
	private BADEConfig config;
	
	public BADELogger(Trials trials, BADEConfig config) throws IOException
	{
		this.trials = trials;
		this.config = config;
		
		// Create file
		String logFile = System.getProperty("user.dir") + Constants.LOGFILE;
		// The true flag appends, so earlier sessions in the same file are kept.
		FileWriter fstream = new FileWriter(logFile, true);
		out = new BufferedWriter(fstream);
	}
	
	public void log() throws IOException
	{
		try
		{
			logHeader();
			logTrials();
		}
		finally
		{
			// Close the file.
			if(out != null)
			{
				out.close();
			}
		}
	}
	
	private void logHeader() throws IOException
	{
		// Get Date & Time
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date now = new Date();
		
		// Format Date & Time
		String strDate = sdfDate.format(now);
		
		out.write(config.getSubjID() + "\n");
		out.write("Logged at " + strDate + "\n");
		out.write("trial,trial_type,stmnt_type,int_num,int_type,rating\n");

	}
	
	private void logTrials() throws IOException
	{
		// Passing false walks the trials in number order from 1 to n, whatever order they were
		// shown in, and also resets the shared sequence.
		trials.beginSession(false);
		while(trials.hasNextTrial())
		{
			Trial currentTrial = trials.getNextTrial();
			TrialResponse trialResponse = currentTrial.getTrialResponse();
			// Read from the first response, so a retry after a failed write logs them all again.
			trialResponse.beginRead();
			while(trialResponse.hasNextUserResponse())
			{
				UserResponse userResponse = trialResponse.getNextUserResponse();
				String trialDataString = userResponse.getTrialString();
				
				HashMap<Integer, InterpretationState> interpStates = userResponse.getInterpretationStates();
				for(int interpIndex = 1; interpIndex <= interpStates.size(); interpIndex++)
				{
					InterpretationState interpState = interpStates.get(interpIndex);
					// For example, trial 3 of type A at statement 2, with interpretation 4 rated
					// 0.5, gives the row 3,A,2,4,Truth,0.5.
					out.write(trialDataString + interpState.getInterpString() + "\n");
				}
			}
		}
	}
}
