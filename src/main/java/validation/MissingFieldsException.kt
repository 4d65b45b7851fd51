/*
 * ValidationException carrying missing field names, whose cause can only be another
 * MissingFieldsException.
 */
package validation

class MissingFieldsException(val missingFields: ArrayList<String>, message: String?, cause: MissingFieldsException?) : ValidationException(message, cause)
