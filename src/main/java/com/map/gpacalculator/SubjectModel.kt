package com.map.gpacalculator

/**
 * One course's entries as MyAdapter writes them: credit hours and letter grade, empty until set.
 */
class SubjectModel {
    var credit: String? = ""
    var grade: String? = ""
}
