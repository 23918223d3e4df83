/*
 * Declares an abstract, empty subtype of M.g for other classes to extend.
 */
package V2;

public abstract class e_2 extends M.g {}
