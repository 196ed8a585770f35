/*
 * Declares an empty class with no members.
 */
package com.example.softhardcore.data;

public class SoftHardcoreAttachments {
}
