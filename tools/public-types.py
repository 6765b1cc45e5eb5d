#!/usr/bin/env python3
"""Run by android-res.sh. aapt1 needs 'attr' as the first resource type (0x7f01) unless every type has a public
id; res/values/public.xml pins the checked-in R classes' ids (attr 0x7f04, bool 05, ... style 11), so each other type
that the merged resources hold gets a public id here too, in a free type slot (never 0x7f01-03).
Usage: public-types.py OUT_XML RES_DIR..."""
import os, re, sys

out, dirs = sys.argv[1], [d for d in sys.argv[2:] if d]
first = {}  # type -> a resource name of that type
pinned = set()
for d in dirs:
    for sub in sorted(os.listdir(d)):
        path = os.path.join(d, sub)
        if not os.path.isdir(path):
            continue
        kind = sub.split('-')[0]
        for f in sorted(os.listdir(path)):
            if kind != 'values':
                first.setdefault(kind, f.split('.')[0])
                continue
            text = open(os.path.join(path, f), encoding='utf-8', errors='ignore').read()
            for m in re.finditer(r'<public\s+type="(\w+)"', text):
                pinned.add(m.group(1))
            for m in re.finditer(r'<(string-array|integer-array|array|plurals|fraction)\s[^>]*?name="([^"]+)"', text):
                first.setdefault('array' if m.group(1).endswith('array') else m.group(1), m.group(2))
slots = [t for t in list(range(0x0b, 0x10)) + list(range(0x12, 0x30)) if t not in (0x0c,)]
lines = []
for kind in sorted(first):
    if kind in pinned or kind in ('values',):
        continue
    lines.append('    <public type="%s" name="%s" id="0x7f%02x0000" />' % (kind, first[kind], slots.pop(0)))
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, 'w') as fh:
    fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))
