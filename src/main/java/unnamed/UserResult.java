package unnamed;

/**
 * The answer of an account's user request (LambdaCallbacks kind 6 opens the account page's page once
 * one is in).
 */
public final class UserResult {
}
