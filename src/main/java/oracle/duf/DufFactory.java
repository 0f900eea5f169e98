package oracle.duf;

/**
 This class is the base for all Duf factories.
 */
//////////////////////////////////////////////////////////////////
public abstract class DufFactory {
}
