package dialog.result

/** The result a simple dialog hands back, under the name the settings graph asks for. */
typealias DialogResult2 = DialogResult
