/*
 * Declares an empty interface that has no methods to implement.
 */
package com.zenvevio.course.am.mock.ui.view

interface MyExamPaperFilterView
