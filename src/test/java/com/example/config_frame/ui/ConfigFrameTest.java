/*
 * Checks that Continue is refused with a message while no identifier is given, and that with one
 * it closes the configuration frame and opens the trial window showing the first statement.
 */
package com.example.config_frame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.WorkDir;

import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class ConfigFrameTest
{
	@Rule
	public WorkDir workDir = new WorkDir();

	@Test
	public void continueNeedsAnIdentifierThenOpensTheTrialWindow() throws Exception
	{
		workDir.writeTrials(WorkDir.TWO_TRIALS);
		ConfigFrame configFrame = new ConfigFrame();
		configFrame.run();
		JButton continueButton = WorkDir.find(configFrame, JButton.class).stream()
				.filter(button -> "Continue".equals(button.getText())).findFirst().get();

		// The message is modal: press on the event thread, then close it from here.
		SwingUtilities.invokeLater(continueButton::doClick);
		Window message = WorkDir.window("Configuration Incomplete");
		SwingUtilities.invokeAndWait(message::dispose);
		// An empty task waits until events queued by the dispose have run.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(configFrame.isDisplayable());

		JTextField subjIDField = WorkDir.find(configFrame, JTextField.class).stream()
				.filter(JTextField::isEditable).findFirst().get();
		subjIDField.setText("S01");
		// With every sequence in order, the first statement shown is that of trial 1.
		for(JComboBox<?> sequence : WorkDir.find(configFrame, JComboBox.class))
		{
			sequence.setSelectedItem("In Order");
		}
		// invokeAndWait returns once the press is handled, so the frames have switched before the
		// checks.
		SwingUtilities.invokeAndWait(continueButton::doClick);

		assertFalse(configFrame.isDisplayable());
		List<JTextArea> statementArea = WorkDir.find((JFrame) WorkDir.window("BADE"), JTextArea.class);
		assertEquals("First one.", statementArea.get(0).getText());
	}
}
