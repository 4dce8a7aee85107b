/*
 * Marker combining Declaration and Member, typed by T; EntityStore queries take it.
 */
package reflect

interface TypedMember<out T> : Declaration, Member
