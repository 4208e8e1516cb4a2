package unnamed;

/**
 * One of the six supertypes that the first commit's MultiTypeBridge header names, and nothing else does. No
 * line calls a member through it, and no line says which of the bridge's members it declared, so it
 * declares none.
 */
public interface IHandlerIntegrator {
}
