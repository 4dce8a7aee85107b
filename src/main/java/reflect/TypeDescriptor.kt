/*
 * Marker sub-interface of Member, used as Invocable's return type.
 */
package reflect

interface TypeDescriptor : Member
