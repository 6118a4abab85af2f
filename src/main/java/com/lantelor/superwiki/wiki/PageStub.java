package com.lantelor.superwiki.wiki;

/**
 *         Description: Page Stub Object
 */
class PageStub {
}
