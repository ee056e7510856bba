/*
 * Timer action carrying a period in seconds. It has value equality, so two StartTimer instances
 * with the same period compare equal and hash alike.
 */
package net.fendevik.feature.auth;

public final class StartTimer extends TimerAction {
  public final long timerPeriodSeconds;

  public StartTimer(long timerPeriodSeconds) {
    super();
    this.timerPeriodSeconds = timerPeriodSeconds;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The instanceof check is also false for null, so equals(null) returns false.
    if (!(other instanceof StartTimer)) return false;
    StartTimer typedOther = (StartTimer) other;
    return timerPeriodSeconds == typedOther.timerPeriodSeconds;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(timerPeriodSeconds);
  }

  @Override
  public String toString() {
    return "StartTimer(timerPeriodSeconds=" + timerPeriodSeconds + ')';
  }
}
