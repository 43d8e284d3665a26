/*
 * An IllegalArgumentException with no message, recognised by its type alone.
 */
package uk.co.zennevan.ziffit.util.exception

class PasswordMatchingException : IllegalArgumentException()
