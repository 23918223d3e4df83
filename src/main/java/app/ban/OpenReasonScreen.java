/*
 * Event that carries a rule code for the reason screen; equality and hash depend on that code
 * alone.
 */
package app.ban;

public final class OpenReasonScreen implements ReasonScreenEvent {
    public final int ruleCode;

    public OpenReasonScreen(int i) {
        this.ruleCode = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenReasonScreen)) {
            return false;
        }
        return this.ruleCode == ((OpenReasonScreen) obj).ruleCode;
    }

    public final int hashCode() {
        // The hash is the code itself, e.g. rule code 7 hashes to 7, which keeps it consistent
        // with equals.
        return this.ruleCode;
    }

    public final String toString() {
        return "OpenReasonScreen(ruleCode=" + this.ruleCode + ")";
    }
}
