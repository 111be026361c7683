package paging

/** Paging state of a list: the page to load next and the items loaded so far. */
class PageBean<T>(var page: Int = 1, val list: MutableList<T> = mutableListOf())
