#!/usr/bin/env python3
"""Stand-in for the data binding compiler of the Android Gradle plugin (not served here).

For each layout whose root carries the tag "layout/<name>_0" it writes <Name>Binding (fields for the
views with an id, found on the root view) and <Name>BindingImpl, unless src/main/java already holds
that class. It also writes the empty mappers of the dependencies that the app's DataBinderMapperImpl
names. Usage: gen_bindings.py <res/layout> <src/main/java> <out dir> <app package>
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
layout_dir, src_dir, out_dir, app_pkg = sys.argv[1:5]
pkg = app_pkg + '.databinding'
pkg_dir = os.path.join(out_dir, *pkg.split('.'))
os.makedirs(pkg_dir, exist_ok=True)
WIDGETS = {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub', 'WebView': 'android.webkit.WebView',
           'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView'}


def camel(name, upper):
    parts = [p for p in name.split('_') if p]
    s = ''.join(p[:1].upper() + p[1:] for p in parts)
    return s if upper else s[:1].lower() + s[1:]


def binding_layouts():
    found = {}
    for f in sorted(os.listdir(layout_dir)):
        if f.endswith('.xml'):
            name = f[:-4]
            root = ET.parse(os.path.join(layout_dir, f)).getroot()
            if root.get(ANDROID + 'tag') == 'layout/%s_0' % name:
                found[name] = root
    return found


layouts = binding_layouts()


def fields(root):
    out = []
    for el in root.iter():
        vid = el.get(ANDROID + 'id')
        if not vid or el is root and el.tag == 'merge':
            continue
        idname = vid.split('/')[-1]
        if el.tag == 'include':
            inc = el.get('layout').split('/')[-1]
            kind = camel(inc, True) + 'Binding' if inc in layouts else 'android.view.View'
        else:
            kind = el.tag if '.' in el.tag else WIDGETS.get(el.tag, 'android.widget.' + el.tag)
        if all(f[0] != idname for f in out):
            out.append((idname, kind, el.tag == 'include' and kind != 'android.view.View'))
    return out


def exists(cls):
    return os.path.exists(os.path.join(src_dir, *pkg.split('.'), cls + '.java'))


for name, root in layouts.items():
    cls = camel(name, True) + 'Binding'
    if not exists(cls):
        decl, init = [], []
        for idname, kind, included in fields(root):
            field = camel(idname, False)
            decl.append('    public final %s %s;' % (kind, field))
            find = '_root.findViewById(%s.R.id.%s)' % (app_pkg, idname)
            init.append('        this.%s = %s;' % (field, 'DataBindingUtil.bind(%s)' % find if included else find))
        with open(os.path.join(pkg_dir, cls + '.java'), 'w') as out:
            out.write('''package %(pkg)s;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class %(cls)s extends ViewDataBinding {
%(decl)s

    protected %(cls)s(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
%(init)s
    }

    public static %(cls)s inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, %(app)s.R.layout.%(name)s, root, attachToRoot);
    }

    public static %(cls)s inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static %(cls)s bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
''' % dict(pkg=pkg, cls=cls, decl='\n'.join(decl), init='\n'.join(init), app=app_pkg, name=name))
    if not exists(cls + 'Impl'):
        with open(os.path.join(pkg_dir, cls + 'Impl.java'), 'w') as out:
            out.write('''package %(pkg)s;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class %(cls)sImpl extends %(cls)s {
    public %(cls)sImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
''' % dict(pkg=pkg, cls=cls))

# the mappers of the dependencies named in the app's DataBinderMapperImpl.collectDependencies(); their
# layouts, if any, are the app's own here, so they map nothing
mapper = open(os.path.join(src_dir, *app_pkg.split('.'), 'DataBinderMapperImpl.java')).read()
for dep in re.findall(r'new ([\w.]+)\.DataBinderMapperImpl\(\)', mapper):
    d = os.path.join(out_dir, *dep.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'DataBinderMapperImpl.java'), 'w') as out:
        out.write('''package %s;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
''' % dep)
