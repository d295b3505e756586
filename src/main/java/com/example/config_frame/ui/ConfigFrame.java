package com.example.config_frame.ui;

import com.example.Constants;
import com.example.bade_frame.BADEApp;
import com.example.config_frame.BADEConfig;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

/**
 * First window shown; on a valid Continue it starts the main window and closes itself.
 */
public class ConfigFrame extends JFrame implements ActionListener {
  private JButton continueButton;
  private JTextField subjIDField;
  private JComboBox trialSequence;
  private JComboBox interpretationSequence;

  /**
   * No-argument constructor for ConfigFrame
   */
  public ConfigFrame() {
    super(Constants.CONFIG_TITLE);
    setResizable(false);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  /**
   * Main runner for the Configuration Frame
   */
  public void run() {
    initComponents();
  }

  /**
   * Defines the functionality for the click of the 'Continue' button
   */
  public void actionPerformed(ActionEvent e) {
    try {
      String subjID = subjIDField.getText();
      // Stops here with the frame still open so the user can fill in the identifier and retry;
      // whitespace-only input passes this check.
      if (subjID == null || subjID.isEmpty()) {
        String message = "<html><span style='font-size:2em'>" 
                + "Please enter a value for Subject Identifier</span></html>";
        JOptionPane.showMessageDialog(
          this,
          message,
          "Configuration Incomplete",
          JOptionPane.PLAIN_MESSAGE
        );
        return;
      }
      // Index 0 is "Random" in both option arrays below; reordering those arrays inverts these
      // flags.
      boolean randomTrials = trialSequence.getSelectedIndex() == 0;
      boolean randomInterps = interpretationSequence.getSelectedIndex() == 0;
      BADEConfig config = new BADEConfig(
          subjID, randomTrials, randomInterps
      );
      BADEApp badeApp = new BADEApp(config);
      // The frame is disposed only after the main window starts; if an IOException is thrown the
      // config frame stays open and the error is just printed.
      badeApp.run();
      this.dispose();
    } catch (IOException error) {
      System.out.println(error.getMessage());
      error.printStackTrace();
    }
  }

  /**
   * Method for initializing the user configuration contents to be displayed in
   * the configuration window.
   */
  private void initComponents() {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    double screenWidth = screenSize.getWidth();
    double screenHeight = screenSize.getHeight();

    // A fifth of screen width, half height, centred both ways; font is a twentieth of width, e.g.
    // 1920 gives 384 wide and font 19 after integer division.
    int frameWidth = (int) screenWidth/5;
    int frameHeight = (int) screenHeight/2;
    int frameLocationX = (int) (screenWidth - frameWidth)/2;
    int frameLocationY = (int) (screenHeight - frameHeight)/2;
    float configFontSize = frameWidth/20;


    // Setting JFrame
    setLocation(frameLocationX, frameLocationY);

    // Creating JPanel container to attach elements to
    JPanel container = new JPanel();
    container.setBounds(
        frameLocationX, frameLocationY, frameWidth, frameHeight
    );

    // MigLayout setup and size constraints
    String migFormatHeight = String.format(
            Locale.CANADA,
          "[%d] %d [%d] %d [%d] [%d] %d [%d]",
            30, 2, 30, 5, 30, 5, 30, 5, 30
    );

    container.setLayout(
        new MigLayout(
            "align center",
            "[60%][40%]",
            migFormatHeight
        )
    );

    Border padding = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    container.setBorder(padding);

    JTextField subjIDPrompt = buildPrompt(
        "Subject Identifier", configFontSize
    );
    container.add(subjIDPrompt, "spanx2, wrap");

    subjIDField = buildTextField(configFontSize);
    container.add(
        subjIDField, 
        "spanx2, w 90%, wmax 90%, center vertical, center horizontal, wrap"
    );

    JTextField trialPrompt = buildPrompt(
        "Trial Sequence: ", configFontSize
    );
    container.add(trialPrompt);
    // Order matters: actionPerformed treats index 0 as random.
    String[] trialSequenceOptions = { "Random", "In Order" };
    trialSequence = buildComboBox(trialSequenceOptions, configFontSize);
    container.add(
      trialSequence,
      "center vertical, center horizontal, wrap"
    );

    JTextField interpPrompt = buildPrompt(
        "Interpretation Sequence: ", configFontSize
    );
    container.add(interpPrompt, "");
    String[] interpSequenceOptions = { "Random", "In Order" };
    interpretationSequence = buildComboBox(
        interpSequenceOptions, configFontSize
    );
    container.add(
      interpretationSequence,
      "center vertical, center horizontal, wrap"
    );

    continueButton = buildNavButton(configFontSize);
    container.add(
        continueButton,
        "spanx2, w 60%, wmax 60%, center vertical, center horizontal"
    );

    // Adding container
    this.setContentPane(container);
    this.pack();
    this.setVisible(true);
  }

  /**
   * Method for building the prompt text field
   * @param text - The text value that the field should display
   * @param defaultFontSize - The font size to set to
   * @return returns a JTextField element to be used
   */
  private JTextField buildPrompt(String text, float defaultFontSize) {
    JTextField prompt = new JTextField(text);
    prompt.setEditable(false);
    prompt.setBorder(BorderFactory.createEmptyBorder());
    prompt.setBackground(Constants.DEFAULT_BACKGROUND);
    prompt.setFont(prompt.getFont().deriveFont(
        Font.PLAIN, defaultFontSize));
    return prompt;
  }

  /**
   * Method used to build a TextField
   * @param defaultFontSize - The font size to set the text field to
   * @return returns the JTextField to be used
   */
  private JTextField buildTextField(float defaultFontSize) {
    JTextField textField = new JTextField("");
    textField.setEditable(true);
    textField.setFont(
        textField.getFont().deriveFont(Font.PLAIN, defaultFontSize)
    );
    return textField;
  }


  /**
   * Method used to create the 'Continue' button in JFrame
   * @param defaultFontSize DefaultFontSize to override Java UI defaults
   * @return 'Continue' JButton type
   */
  private JButton buildNavButton(float defaultFontSize) {
    JButton button = new JButton();
    button.setText("Continue");
    button.setFont(button.getFont().deriveFont(
        Font.PLAIN, defaultFontSize));
    button.addActionListener(this);
    return button;
  }

  /**
   * Method used to create a comboBox (drop down select)
   * @param options - The possible values that can be selected
   * @param defaultFontSize - The font size to set the comboBox to
   * @return returns the comboBox to be used
   */
  private JComboBox buildComboBox(String[] options, float defaultFontSize) {
    JComboBox comboBox = new JComboBox(options);
    comboBox.setFont(
      comboBox.getFont().deriveFont(Font.PLAIN, defaultFontSize)
    );
    return comboBox;

  }

}
