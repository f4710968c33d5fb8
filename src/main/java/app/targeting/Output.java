/*
 * A final Result with no members, so it carries no data.
 */
package app.targeting;

public final class Output implements Result {
}
