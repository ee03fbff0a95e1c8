/** Marks the stand-ins module (see README.md); the stand-ins sit in the packages they replace. */
package stubs;
