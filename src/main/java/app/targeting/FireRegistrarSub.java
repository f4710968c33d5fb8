/*
 * Sub-interface of `FireRegistrar` that adds no methods of its own.
 */
package app.targeting;

public interface FireRegistrarSub extends FireRegistrar {}
