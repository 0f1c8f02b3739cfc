#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every resource that res/ defines to the id that the
committed R.java gives it, so that aapt assigns the same numbers (literal ids in the code keep theirs).
Ids that layouts create with @+id are declared as items too, which public.xml needs. Run by the build."""
import os, re, sys

base = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')
res = os.path.join(base, 'res')
rjava = open(os.path.join(base, 'java', 'com', 'valravo', 'popclient', 'R.java'), encoding='utf-8').read()

ids = {}
for block in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', rjava, re.S):
    for name, value in re.findall(r'int (\w+)=(0x[0-9a-f]+);', block.group(2)):
        ids.setdefault(block.group(1), {})[name] = value

defined, plus_ids, declared_ids = set(), set(), set()
value_types = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
               'string-array': 'array', 'integer-array': 'array', 'array': 'array',
               'integer': 'integer', 'attr': 'attr', 'bool': 'bool', 'drawable': 'drawable'}
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, f)
        if f == 'public.xml':
            continue
        text = open(path, encoding='utf-8', errors='ignore').read() if f.endswith('.xml') else ''
        if kind == 'values':
            for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                if tag == 'item':
                    m = re.search(r'<item\s+name="%s"\s+type="(\w+)"|<item\s+type="(\w+)"\s+name="%s"' % (re.escape(name), re.escape(name)), text)
                    t = m and (m.group(1) or m.group(2))
                    if t:
                        defined.add((t, name))
                        if t == 'id':
                            declared_ids.add(name)
                elif tag in value_types:
                    defined.add((value_types[tag], name.replace('.', '_')))
        else:
            defined.add((kind, f.split('.')[0]))
        plus_ids.update(re.findall(r'@\+id/(\w+)', text))

out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by tools/public_xml.py from the committed R.java: do not edit. -->', '<resources>']
for name in sorted(plus_ids - declared_ids):
    out.append('    <item type="id" name="%s" />' % name)
for t, name in sorted(defined | {('id', n) for n in plus_ids}):
    if name in ids.get(t, {}):
        out.append('    <public type="%s" name="%s" id="%s" />' % (t, name, ids[t][name]))
out.append('</resources>')
open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
