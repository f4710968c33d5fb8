package app.targeting;

public final class Defaults {
}
