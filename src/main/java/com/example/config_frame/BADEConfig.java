package com.example.config_frame;

/**
 * Immutable run settings chosen in the configuration frame and passed to the main window.
 */
public class BADEConfig {

  private String subjID = "";
  private boolean randomTrials = true;
  private boolean randomInterps = true;

  public BADEConfig(
        String subjID, boolean randomTrials, boolean randomInterps
  ) {
    // Stored as given; the frame rejects an empty identifier before building one.
    this.subjID = subjID;
    this.randomTrials = randomTrials;
    this.randomInterps = randomInterps;
  }

  /**
   * Method for obtaining the subject id
   * @return the subject identifier
   */
  public String getSubjID() { return subjID; }

  /**
   * Check if trials are provided random
   * @return if trial presentation is random or not
   */
  public boolean isRandomTrials() { return randomTrials; }

  /**
   * Check if per trial interpretations are provied random
   * @return if interpretation presentation is random or not
   */
  public boolean isRandomInterps() { return randomInterps; }
}
