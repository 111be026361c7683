/*
 * Pairs an optional file with a text description that defaults to empty.
 */
package app.core

import java.io.File

class FileDesc(val file: File?, val desc: String = "")
