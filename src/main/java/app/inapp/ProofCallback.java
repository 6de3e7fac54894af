package app.inapp;

/** Stand-in for the Insider SDK's social-proof callback type (not served). */
public interface ProofCallback {
}
