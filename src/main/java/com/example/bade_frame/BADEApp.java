/*
 * Runs one rating session: the constructor reads the trials from the definition file and builds
 * the window, and run starts the first trial. Every button press then reaches actionPerformed,
 * which records a response for the current trial state and then shows the next statement, starts
 * the next trial or, after the last trial, writes all responses to the log and exits. The value
 * returned by the window's startNextTrial replaces the current trial. run must be called once
 * before any press, because actionPerformed reads currentTrial.
 */
package com.example.bade_frame;

import com.example.bade_frame.logger.BADELogger;
import com.example.bade_frame.parser.TrialParser;
import com.example.bade_frame.response.UserResponse;
import com.example.bade_frame.response.state.TrialState;
import com.example.bade_frame.trial.Trial;
import com.example.bade_frame.trial.Trials;
import com.example.bade_frame.ui.BADEWindow;
import com.example.config_frame.BADEConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

public class BADEApp implements ActionListener
{
	private Trials trials;
	private BADEWindow badeWindow;
	private Trial currentTrial;
	private BADEConfig config;
	
	/**
	 * The trials are read before the window is built, so a missing or invalid definition file
	 * throws here and no window is made.
	 */
	public BADEApp(BADEConfig config) throws IOException
	{
		this.config = config;
		loadTrials();
		
		badeWindow = new BADEWindow(this);
	}
	
	private void loadTrials() throws IOException
	{
		TrialParser parser = new TrialParser();
		trials = parser.build();
	}
	
	public void run()
	{
		trials.beginSession(config.isRandomTrials());
		
		currentTrial = trials.getNextTrial();
		currentTrial.beginTrial(config.isRandomInterps());
		currentTrial = badeWindow.startNextTrial(currentTrial);
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		TrialState trialState = currentTrial.getState();
		UserResponse userResponse = new UserResponse(trialState, badeWindow.getInterpretationStates());
		// The response is recorded before any advance, so it carries the statement count the user
		// saw while rating.
		currentTrial.addUserResponse(userResponse);
		
		if(currentTrial.hasNextStatement())
		{
			badeWindow.addStatement(currentTrial.getNextStatement());

			if(!currentTrial.hasNextStatement())
			{
				if(trials.hasNextTrial())
				{
					badeWindow.setButtonText("Next Trial");
				}
				else
				{
					badeWindow.setButtonText("Finished");
				}
			}
		}
		else if(trials.hasNextTrial())
		{
			currentTrial = trials.getNextTrial();
			currentTrial.beginTrial(config.isRandomInterps());
			currentTrial = badeWindow.startNextTrial(currentTrial);
		}
		else
		{
			// A logging failure is shown and may be retried; the program exits once the log is
			// written or the user declines to try again.
			int choice = JOptionPane.YES_OPTION;
			while(choice == JOptionPane.YES_OPTION)
			{
				try {
					BADELogger logger = new BADELogger(trials, config);
					logger.log();
					break;
				} catch (IOException error) {
					System.out.println(error.getMessage());
					error.printStackTrace();
					choice = JOptionPane.showConfirmDialog(null,
						"The ratings could not be written to the log: " + error.getMessage()
						+ "\nTry again? No exits without them.",
						"Logging Failed", JOptionPane.YES_NO_OPTION);
				}
			}
			
			System.exit(0);
		}
		
	}

}
