/*
 * Declares an abstract, empty subtype of M.g with no members.
 */
package V2;

public abstract class k extends M.g {}
