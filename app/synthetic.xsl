<?xml version="1.0" encoding="UTF-8"?>
<!-- Writes the kotlinx.android.synthetic accessors of one layout: package kotlinx.android.synthetic.main.<layout>
     (receivers Activity, Dialog, Fragment) or, with view=true, its .view sub-package (receiver View). Each id
     becomes a property that calls findViewById, typed by the tag that declares it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:android="http://schemas.android.com/apk/res/android">
  <xsl:output method="text" encoding="UTF-8"/>
  <xsl:param name="layoutfile"/>
  <xsl:param name="view" select="'false'"/>
  <xsl:key name="byId" match="*[starts-with(@android:id, '@+id/') or starts-with(@android:id, '@id/')]"
           use="substring-after(@android:id, '/')"/>

  <xsl:template match="/">
    <xsl:variable name="layout" select="substring-before($layoutfile, '.xml')"/>
    <xsl:text>package kotlinx.android.synthetic.main.</xsl:text>
    <xsl:value-of select="$layout"/>
    <xsl:if test="$view = 'true'">.view</xsl:if>
    <xsl:text>&#10;&#10;import com.drabetor.jieyu.R&#10;&#10;</xsl:text>
    <xsl:for-each select="//*[generate-id() = generate-id(key('byId', substring-after(@android:id, '/'))[1])]">
      <xsl:variable name="id" select="substring-after(@android:id, '/')"/>
      <xsl:variable name="type">
        <xsl:choose>
          <xsl:when test="contains(name(), '.')"><xsl:value-of select="name()"/></xsl:when>
          <xsl:when test="name() = 'include'">android.view.View</xsl:when>
          <xsl:when test="name() = 'View' or name() = 'ViewStub' or name() = 'SurfaceView' or name() = 'TextureView'">android.view.<xsl:value-of select="name()"/></xsl:when>
          <xsl:when test="name() = 'WebView'">android.webkit.WebView</xsl:when>
          <xsl:otherwise>android.widget.<xsl:value-of select="name()"/></xsl:otherwise>
        </xsl:choose>
      </xsl:variable>
      <xsl:choose>
        <xsl:when test="$view = 'true'">
          <xsl:value-of select="concat('val android.view.View.', $id, ': ', $type, ' get() = findViewById(R.id.', $id, ')&#10;')"/>
        </xsl:when>
        <xsl:otherwise>
          <xsl:value-of select="concat('val android.app.Activity.', $id, ': ', $type, ' get() = findViewById(R.id.', $id, ')&#10;')"/>
          <xsl:value-of select="concat('val android.app.Dialog.', $id, ': ', $type, ' get() = findViewById(R.id.', $id, ')&#10;')"/>
          <xsl:value-of select="concat('val androidx.fragment.app.Fragment.', $id, ': ', $type, ' get() = requireView().findViewById(R.id.', $id, ')&#10;')"/>
        </xsl:otherwise>
      </xsl:choose>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
